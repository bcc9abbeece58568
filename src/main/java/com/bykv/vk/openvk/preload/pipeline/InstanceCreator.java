package com.bykv.vk.openvk.preload.pipeline;

import yads.d6$$ExternalSyntheticLambda0;

public interface InstanceCreator {
    <T> T create(Class<T> clz);

    /**
     * Uses the class's no-argument constructor; any failure, such as a missing constructor, yields
     * null instead of an exception.
     */
    final class DefaultInstanceCreator
            implements InstanceCreator {

        @Override
        public final <T> T create(Class<T> clz) {
            try {
                return clz.newInstance();
            } catch (Exception e) {
                d6$$ExternalSyntheticLambda0.m(e);
                return null;
            }
        }
    }
}
