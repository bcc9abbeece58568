/*
 * Base for interceptors that route their input into one of several named sub-chains. A
 * BranchBuilder collects Branch lists of interceptor configs under string keys and wraps the whole
 * map as the single argument of an InterceptorConfig. When the interceptor is started, prepare
 * receives that argument back and keeps the map for subclasses to look up through getBranches.
 * isTerminalChain tells those subclasses whether a branch's result should continue down the outer
 * chain.
 */
package com.bykv.vk.openvk.preload.pipeline;

import androidx.media3.extractor.TrackOutput$_CC;

import com.appbrain.e.f$$ExternalSyntheticBUOutline0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yads.d6$$ExternalSyntheticLambda0;
import yads.mx$$ExternalSyntheticLambda0;

public abstract class BranchInterceptor<IN, OUT>
        extends Interceptor<IN, OUT> {

    private Map<String, Branch> branches;

    public static final class Branch {

        List<InterceptorConfig> interceptors = new ArrayList<>();

        public final Branch addInterceptor(InterceptorConfig interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public final Branch addInterceptors(List<InterceptorConfig> interceptors) {
            this.interceptors.addAll(interceptors);
            return this;
        }
    }

    public static final class BranchBuilder {
        private Map<String, Branch> branches = new HashMap<>();

        public final Branch addBranch(String branchKey) {
            if (!branches.containsKey(branchKey)) {
                Branch branch = new Branch();
                branches.put(branchKey, branch);
                return branch;
            } else {
                // A repeated key leaves the first branch in place and returns null instead of a
                // new Branch.
                d6$$ExternalSyntheticLambda0.m("duplicated branch name");
                return null;
            }
        }

        public final InterceptorConfig buildInterceptor(Class<? extends BranchInterceptor> branchInterceptor) {
            // setArgs is varargs, so the map becomes a one-element array, which is exactly the
            // shape prepare accepts.
            return InterceptorConfig.Builder.newBuilder().setInterceptorClass(branchInterceptor).setArgs(branches).setBranch(null).build();
        }
    }

    @Override
    public final void prepare(Object... args) {
        super.prepare(args);
        if (args != null && args.length == 1) {
            Object arg = args[0];
            if (arg != null) {
                try {
                    branches = (Map<String, Branch>) arg;
                } catch (ClassCastException ccException) {
                    f$$ExternalSyntheticBUOutline0.m(ccException);
                }
                return;
            }
        }
        mx$$ExternalSyntheticLambda0.m$2("args error");
    }


    public final Map<String, Branch> getBranches() {
        return branches;
    }

    // A branch whose last interceptor is the terminal one hands its result on to the outer chain
    public static boolean isTerminalChain(List<InterceptorConfig> interceptors) {
        // An empty branch has no interceptor to inspect, so it never counts as terminal.
        if (interceptors.isEmpty()) {
            return false;
        }
        return ((InterceptorConfig) TrackOutput$_CC.m(1, interceptors)).interceptorClass == TerminalInterceptor.class;
    }
}
