/*
 * Keeps one NoScrollGridView reference and nothing else, not even a position.
 */
package com.lornevel.hs.holder;

import com.lornevel.hs.view.NoScrollGridView;

/**
 * 简单的GRID布局 只包含一个GridView组件
 */
public class GridHolder {
    public NoScrollGridView grid;
}
