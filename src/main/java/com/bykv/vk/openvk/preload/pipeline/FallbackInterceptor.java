/*
 * Runs one named branch and, whenever it fails, asks the subclass for another branch key and
 * retries, stopping at the first success or when the chosen key maps to no branch.
 */
package com.bykv.vk.openvk.preload.pipeline;

import com.inmobi.media.sh$$ExternalSyntheticLambda0;

import java.util.List;

public abstract class FallbackInterceptor<IN, OUT>
        extends BranchInterceptor<IN, OUT> {
    private String currentBranch;

    @Override
    public final Object invoke(Chain<OUT> chain, IN input) throws Throwable {
        new InterceptorChain<>(chain);
        OUT output;
        currentBranch = selectBranch(input);
        Branch branch = getBranches().get(currentBranch);
        // On failure a fallback branch is chosen and run, until no branch is left
        while (branch != null) {
            List<InterceptorConfig> interceptors = branch.interceptors;
            try {

                // The branch runs as a nested chain with this interceptor as parent and the outer
                // chain's instance creator; the cast requires the outer chain to be an
                // InterceptorChainImpl.
                output = (OUT) InterceptorChain.create(interceptors, ((InterceptorChainImpl) chain).instanceCreator, this).proceed(input);
                if (isTerminalChain(interceptors)) {
                    // This call sits inside the try, so a failure further down the outer chain
                    // also leads to a fallback branch.
                    return chain.proceed(output);
                }
                return output;
            } catch (InterceptorChainImpl.ChainException e) {

                new InterceptorChain<>(chain);
                // A chain failure is unwrapped to its cause before the subclass sees it.
                currentBranch = selectFallbackBranch(input, e.getCause(), currentBranch);
                branch = getBranches().get(currentBranch);
            } catch (Throwable throwable) {
                new InterceptorChain<>(chain);
                currentBranch = selectFallbackBranch(input, throwable, currentBranch);
                branch = getBranches().get(currentBranch);
            }
        }
        sh$$ExternalSyntheticLambda0.m$1(currentBranch, "can not found branch，branch name is：");
        return null;
    }

    public abstract String selectBranch(IN input);

    public abstract String selectFallbackBranch(IN input, Throwable throwable, String branchKey);
}
