/*
 * Routes input into exactly one named branch chosen by selectBranch, with no retry when that
 * branch fails.
 */
package com.bykv.vk.openvk.preload.pipeline;

import java.util.List;

import yads.d6$$ExternalSyntheticLambda0;

public abstract class SelectInterceptor<IN, OUT>
        extends BranchInterceptor<IN, OUT> {

    @Override
    public final Object invoke(Chain<OUT> chain, IN input) throws Throwable {
        new InterceptorChain<>(chain);
        String branchKey = selectBranch(input);
        Branch branch = getBranches().get(branchKey);
        if (branch == null) {
            d6$$ExternalSyntheticLambda0.m("can not found branch, branch name is：" + branchKey);
            return null;
        }
        List<InterceptorConfig> interceptors = branch.interceptors;
        OUT output = (OUT) InterceptorChain.create(interceptors, ((InterceptorChainImpl) chain).instanceCreator, this).proceed(input);
        // A terminal branch feeds its result into the rest of the outer chain; otherwise the
        // branch result is returned and the outer chain stops here.
        if (!isTerminalChain(interceptors)) {
            return output;
        }
        return chain.proceed(output);
    }

    public abstract String selectBranch(IN input);
}
