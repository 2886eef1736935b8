/*
 * Declares building a generic list of views and fetching titles for an id.
 */
package com.allerix.gamebox.mode.able;

import android.content.Context;

import java.util.List;

public interface GameAble {
    <T> List<T> constructViews();

    List<String> getTitles(Context cxt, int id);
}
