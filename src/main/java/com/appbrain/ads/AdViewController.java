/*
 * Methods for releasing, refreshing, resizing, showing and hiding a controlled view.
 */
package com.appbrain.ads;

public interface AdViewController {
        void release();

        void refresh();

        void resize(int width, int height);

        void show();

        void hide();
}
