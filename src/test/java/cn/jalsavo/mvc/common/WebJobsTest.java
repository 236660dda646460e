/*
 * Drives the example app through MockMvc to check the library's web behaviour end to end: which
 * handler results get wrapped in R, how String bodies are wrapped under each Accept type, how
 * required request values are found, and how JsonView and validation groups act on a body. Extra
 * handlers are nested here and registered with @Import, next to a controller from another package.
 * One test also builds a bare MVC context holding only JWebMvcConfigurer, to see the converter
 * order it sets apart from Spring Boot's own setup.
 */
package cn.jalsavo.mvc.common;

import cn.jalsavo.example.ExampleApplication;
import cn.jalsavo.mvc.common.annotation.IgnoreResponseAdvice;
import cn.jalsavo.mvc.common.config.JWebMvcConfigurer;
import cn.jalsavo.mvc.common.exception.ApiErrorCode;
import cn.jalsavo.mvc.common.exception.ApiException;
import cn.jalsavo.mvc.common.properties.MVCProperties;
import cn.jalsavo.mvc.common.utils.RequestUtil;
import cn.jalsavo.mvc.common.utils.View;
import cn.jalsavo.mvc.common.validation.Groups;

import com.fasterxml.jackson.annotation.JsonView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotBlank;

import other.OutsideController;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Import;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;
import org.springframework.web.util.NestedServletException;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
@Import({WebJobsTest.Handlers.class, WebJobsTest.Ignored.class, OutsideController.class})
class WebJobsTest {

    @Autowired
    MockMvc mvc;

    @Test
    void objectResultsAreWrappedUnderCnJalsavoOnly() throws Exception {
        // Both SUCCESS fields sit at top level and the handler's map lands under data.
        mvc.perform(get("/user")).andExpect(jsonPath("$.code").value(ApiErrorCode.SUCCESS.getCode()))
                .andExpect(jsonPath("$.msg").value(ApiErrorCode.SUCCESS.getMsg()))
                .andExpect(jsonPath("$.data.name").value("bob"));
        // A null handler result is still wrapped, with data null; the lenient match ignores msg.
        mvc.perform(get("/test/null")).andExpect(content().json("{\"code\":0,\"data\":null}"));
        // Strict match: the outside body must be the bare map, with no code or msg fields added.
        mvc.perform(get("/outside")).andExpect(content().json("{\"name\":\"x\"}", true));
    }

    @Test
    void stringResultIsWrappedOnceForEveryAccept() throws Exception {
        // ALL, JSON and plain text must each give the same JSON envelope, wrapped exactly once.
        for (MediaType accept : new MediaType[]{MediaType.ALL, MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN}) {
            mvc.perform(get("/str").param("name", "bob").accept(accept))
                    .andExpect(content().json("{\"code\":0,\"data\":\"hello bob\"}"));
        }
    }

    @Test
    void ownResultPassesThrough() throws Exception {
        // The handler's own R keeps code -1 rather than being nested inside a new success R.
        mvc.perform(get("/r")).andExpect(jsonPath("$.code").value(ApiErrorCode.FAILED.getCode()))
                .andExpect(jsonPath("$.data").value("mine"));
    }

    @Test
    void ignoredHandlerAndControllerAreNotWrapped() throws Exception {
        // Method-level @IgnoreResponseAdvice: the body is the bare list, checked strictly.
        mvc.perform(get("/raw")).andExpect(content().json("[\"a\",\"b\"]", true));
        // The annotation on the Ignored class has the same effect for its handler.
        mvc.perform(get("/test/ignored")).andExpect(content().json("[1]", true));
    }

    @Test
    void jacksonConverterIsFirstAndPropertiesAreBound(@Autowired RequestMappingHandlerAdapter adapter,
                                                      @Autowired ApplicationContext context) {
        // Jackson must sit at index 0 of the adapter's converters, and MVCProperties must exist as
        // a bean.
        assertInstanceOf(MappingJackson2HttpMessageConverter.class, adapter.getMessageConverters().get(0));
        assertNotNull(context.getBean(MVCProperties.class));

        // A plain web context with only @EnableWebMvc and JWebMvcConfigurer, without Spring Boot,
        // shows the converter order comes from the configurer; try-with-resources closes it.
        try (AnnotationConfigWebApplicationContext mvcOnly = new AnnotationConfigWebApplicationContext()) {
            mvcOnly.register(MvcOnly.class, JWebMvcConfigurer.class);
            mvcOnly.setServletContext(new MockServletContext());
            mvcOnly.refresh();
            List<HttpMessageConverter<?>> converters = mvcOnly.getBean(RequestMappingHandlerAdapter.class).getMessageConverters();
            assertInstanceOf(MappingJackson2HttpMessageConverter.class, converters.get(0));
            // The String converter must still be present, only behind Jackson.
            assertTrue(converters.stream().anyMatch(StringHttpMessageConverter.class::isInstance));
        }
    }

    // Turns on Spring MVC's own configuration and declares no beans of its own.
    @EnableWebMvc
    static class MvcOnly {
    }

    @Test
    void requiredValueIsTrimmedFromParameterHeaderOrAttributeElseRefused() throws Exception {
        // Values are trimmed: "  42 " reads as 42.
        mvc.perform(get("/str").param("name", "  42 ")).andExpect(jsonPath("$.data").value("hello 42"));
        // A blank parameter does not count, so the header value h is used.
        mvc.perform(get("/str").param("name", " ").header("name", "h")).andExpect(jsonPath("$.data").value("hello h"));
        // Request attributes are a third source.
        mvc.perform(get("/str").requestAttr("name", "a")).andExpect(jsonPath("$.data").value("hello a"));
        // With no source the ApiException escapes the handler; MockMvc wraps it in
        // NestedServletException, so getCause gives the original.
        Throwable e = assertThrows(NestedServletException.class, () -> mvc.perform(get("/str"))).getCause();
        // It carries FAILED's code -1 and a message naming the 名字 label.
        assertEquals(ApiErrorCode.FAILED.getCode(), ((ApiException) e).getCode());
        assertTrue(e.getMessage().contains("名字"));

        // The overload taking a ServletWebRequest is called here with no request bound to the
        // thread.
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("id", " 7 ");
        assertEquals("7", RequestUtil.getData(new ServletWebRequest(request), "id", "编号"));
        // A name found in no source throws here too.
        assertThrows(ApiException.class, () -> RequestUtil.getData(new ServletWebRequest(request), "no", "编号"));
    }

    @Test
    void jsonViewFiltersDataAndValidationChecksOnlyTheGroup() throws Exception {
        // The DetailView handler shows name and detail but not secret, while code and msg still
        // print because R's fields carry SimpleView.
        mvc.perform(get("/test/view")).andExpect(jsonPath("$.code").value(ApiErrorCode.SUCCESS.getCode())).andExpect(jsonPath("$.msg").exists())
                .andExpect(jsonPath("$.data.name").value("n")).andExpect(jsonPath("$.data.detail").value("d"))
                .andExpect(jsonPath("$.data.secret").doesNotExist());
        // Only the Create group is checked: a name alone passes though secret is blank.
        mvc.perform(post("/test/create").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"n\"}"))
                .andExpect(status().isOk());
        // Without name, Create's @NotBlank fails with 400; giving secret does not help.
        mvc.perform(post("/test/create").contentType(MediaType.APPLICATION_JSON).content("{\"secret\":\"s\"}"))
                .andExpect(status().isBadRequest());
    }

    // Each field carries a view, and two carry a validation group, so one class serves both the
    // view and validation checks.
    static class Person {
        @JsonView(View.SimpleView.class)
        @NotBlank(groups = Groups.Create.class)
        public String name;
        @JsonView(View.DetailView.class)
        public String detail;
        @JsonView(View.SecurityView.class)
        @NotBlank(groups = Groups.Security.class)
        public String secret;
    }

    @RestController
    static class Handlers {
        @GetMapping("/test/null")
        public Map<String, Object> none() {
            // Null result, to show the wrapper still emits code 0 with data null.
            return null;
        }

        @JsonView(View.DetailView.class)
        @GetMapping("/test/view")
        public Person view() {
            Person person = new Person();
            person.name = "n";
            person.detail = "d";
            person.secret = "s";
            return person;
        }

        @PostMapping("/test/create")
        public Person create(@Validated(Groups.Create.class) @RequestBody Person person) {
            return person;
        }
    }

    // Placed on the class rather than on a method, unlike /raw.
    @IgnoreResponseAdvice
    @RestController
    static class Ignored {
        @GetMapping("/test/ignored")
        public List<Integer> list() {
            return Collections.singletonList(1);
        }
    }
}
