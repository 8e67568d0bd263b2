package com.lornevel.hs.bean.sys;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * A task queue whose newest task is taken first.
 */
class LifoTaskQueue extends LinkedBlockingDeque<Runnable> {

    @Override
    public boolean offer(Runnable task) {
        return offerFirst(task);
    }
}
