/*
 * A control case for WebJobsTest, placed outside the cn.jalsavo package.
 */
package other;

import java.util.Collections;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 不在 cn.jalsavo 下的控制器，不做统一包装
 */
@RestController
public class OutsideController {

    @GetMapping("/outside")
    public Map<String, String> outside() {
        // WebJobsTest expects exactly this map, compared in strict mode.
        return Collections.singletonMap("name", "x");
    }
}
