package com.bykv.vk.openvk.preload.pipeline;

public interface InstanceCreator {
    <T> T create(Class<T> clz);

    /**
     * Uses the class's no-argument constructor; any failure, such as a missing constructor, is
     * thrown again as a RuntimeException.
     */
    final class DefaultInstanceCreator
            implements InstanceCreator {

        @Override
        public final <T> T create(Class<T> clz) {
            try {
                return clz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
