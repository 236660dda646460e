/*
 * Checks that each chain stage annotation makes a nested class a bean, and that classes
 * implementing the stage interfaces with no methods of their own still answer every IChain step
 * through defaults.
 */
package cn.jalsavo.mvc.common.style.chain;

import cn.jalsavo.mvc.common.style.chain.annotaion.Chain;
import cn.jalsavo.mvc.common.style.chain.annotaion.Completion;
import cn.jalsavo.mvc.common.style.chain.annotaion.Handler;
import cn.jalsavo.mvc.common.style.chain.annotaion.Transform;
import cn.jalsavo.mvc.common.style.chain.annotaion.Validator;
import cn.jalsavo.mvc.common.style.chain.impl.ICompletion;
import cn.jalsavo.mvc.common.style.chain.impl.IHandle;
import cn.jalsavo.mvc.common.style.chain.impl.ITransform;
import cn.jalsavo.mvc.common.style.chain.impl.IValidator;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ChainStagesTest {

    @Test
    void annotatedStagesBecomeBeansWithDefaultStages() {
        // Scans this test's package; the five nested classes account for the five IChain beans
        // expected.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(getClass().getPackage().getName())) {
            // Check, Convert, Core and Done each implement one stage interface, yet all five must
            // count as IChain.
            assertEquals(5, context.getBeansOfType(IChain.class).size());
            for (IChain stage : context.getBeansOfType(IChain.class).values()) {
                // Default validate returns true even when every argument is null.
                assertTrue(stage.validate(null, null, stage));
                // The other defaults must also accept null arguments without throwing.
                stage.transform(null, null, stage);
                stage.handler(null, null, stage);
                stage.completed(null, null, stage);
            }
        }
    }

    @Validator
    static class Check implements IValidator {
    }

    @Transform
    static class Convert implements ITransform {
    }

    @Handler
    static class Core implements IHandle {
    }

    @Completion
    static class Done implements ICompletion {
    }

    @Chain
    static class Whole implements IValidator, ITransform, IHandle, ICompletion {
    }
}
