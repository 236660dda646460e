/*
 * Tests the static request helpers by binding a mock request and response to the current thread,
 * and compares the newer RequestUtil with the older MVCUtil, which reports failures as
 * MVCException with MyBatis-Plus's FAILED code. It also checks that both run helpers start an app
 * without the banner, and that the exception constructors keep code, message and cause. Tests
 * needing a request call bind first; unbind clears the thread after each test so no binding leaks
 * into the next.
 */
package cn.jalsavo.mvc.common.utils;

import cn.jalsavo.example.ExampleApplication;
import cn.jalsavo.mvc.common.exception.ApiErrorCode;
import cn.jalsavo.mvc.common.exception.ApiException;
import cn.jalsavo.mvc.common.exception.MVCException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@ExtendWith(OutputCaptureExtension.class)
class HelpersTest {

    /**
     * The expected MVCException code is read from MyBatis-Plus's own ApiErrorCode, not this
     * library's.
     */
    private static final long MP_FAILED = com.baomidou.mybatisplus.extension.enums.ApiErrorCode.FAILED.getCode();

    /**
     * JUnit makes a new test instance per test, so each test gets fresh mocks.
     */
    private final MockHttpServletRequest request = new MockHttpServletRequest();

    private final MockHttpServletResponse response = new MockHttpServletResponse();

    private void bind() {
        // Padded so the tests can see values trimmed, " v " to "v".
        request.setParameter("k", " v ");
        // Binds to the current thread, where the no-argument helpers look for the request.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request, response));
    }

    @AfterEach
    void unbind() {
        // Without this, a binding from one test would let a later no-request check return objects
        // instead of throwing.
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    void optionalValueIsTrimmedOrDefaultOrNull() {
        bind();
        assertEquals("v", RequestUtil.getDataWithDef("k", "d"));
        // The default is trimmed too: " d " gives "d".
        assertEquals("d", RequestUtil.getDataWithDef("none", " d "));
        assertEquals("v", RequestUtil.getDataOrNull("k", "名字"));
        // Missing keys give null instead of an exception.
        assertNull(RequestUtil.getDataOrNull("none", "名字"));
    }

    @Test
    void currentRequestAndResponseOrErrorOutsideARequest() {
        // Before bind there is no request, so the getters throw with their own codes, 1001 and
        // 1002.
        assertEquals(ApiErrorCode.GET_REQUEST_ERR.getCode(), assertThrows(ApiException.class, RequestUtil::getRequest).getCode());
        assertEquals(ApiErrorCode.GET_RESP_ERR.getCode(), assertThrows(ApiException.class, RequestUtil::getResponse).getCode());
        bind();
        assertSame(request, RequestUtil.getRequest());
        assertSame(response, RequestUtil.getResponse());
    }

    @Test
    void olderHelpersActAlikeWithMvcException() {
        // MVCUtil fails the same way, but with MVCException and MyBatis-Plus's FAILED code.
        assertEquals(MP_FAILED, assertThrows(MVCException.class, MVCUtil::getRequest).getCode());
        bind();
        assertEquals("v", MVCUtil.getData("k", "名字"));
        assertEquals("d", MVCUtil.getDataWithDef("none", " d "));
        assertNull(MVCUtil.getDataOrNull("none", "名字"));
        assertSame(response, MVCUtil.getResponse());
        // A missing required value gives the same code and a message naming the label.
        MVCException e = assertThrows(MVCException.class, () -> MVCUtil.getData("none", "名字"));
        assertEquals(MP_FAILED, e.getCode());
        assertTrue(e.getMessage().contains("名字"));
    }

    @Test
    void runStartsTheApplicationWithoutBanner(CapturedOutput output) {
        // Starts the app without a web server.
        String[] args = {"--spring.main.web-application-type=none"};
        RequestUtil.run(args, ExampleApplication.class);
        MVCUtil.run(args, ExampleApplication.class);
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts "Started "
        // exactly: two runs give 2.
        assertEquals(2, output.getOut().split("Started ", -1).length - 1);
        // No banner line appears, so neither helper prints the banner.
        assertFalse(output.getOut().contains(":: Spring Boot ::"));
    }

    @Test
    void exceptionsCarryTheirCodeMessageAndCause() {
        ApiException api = new ApiException(ApiErrorCode.GET_RESP_ERR);
        assertEquals(ApiErrorCode.GET_RESP_ERR.getCode(), api.getCode());
        assertEquals(ApiErrorCode.GET_RESP_ERR.getMsg(), api.getMessage());
        // The two-argument constructor takes message first, then code.
        assertEquals(5, new ApiException("m", 5).getCode());
        Exception cause = new IllegalStateException();
        MVCException mvc = new MVCException("m", 7, cause);
        assertEquals(7, mvc.getCode());
        assertSame(cause, mvc.getCause());
        // Constructors without a code fall back to MyBatis-Plus's FAILED.
        assertEquals(MP_FAILED, new MVCException("m").getCode());
        assertEquals(MP_FAILED, new MVCException("m", cause).getCode());
    }
}
