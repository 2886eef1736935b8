/*
 * Supplies the game screen's four fragments and its tab titles. The fragment list order is fixed,
 * and titles come from a string-array resource, one per entry.
 */
package com.allerix.gamebox.mode.biz;

import android.content.Context;

import com.allerix.gamebox.mode.able.GameAble;
import com.allerix.gamebox.view.fragment.GameClassifyRecyclerViewFragment;
import com.allerix.gamebox.view.fragment.GameHotFragment;
import com.allerix.gamebox.view.fragment.GameNewFragment;
import com.allerix.gamebox.view.fragment.GameRecommendFragment;

import java.util.ArrayList;
import java.util.List;

public class GameBiz  implements GameAble {
    @Override
    public <T> List<T> constructViews() {
        // Positions follow the add order below: 0 recommend, 1 new, 2 hot, 3 classify.
        List<T> views = new ArrayList<T>();
        GameRecommendFragment recommendFragment = new GameRecommendFragment();
        GameNewFragment newFragment = new GameNewFragment() ;
        GameHotFragment hotFragment = new GameHotFragment();
        GameClassifyRecyclerViewFragment classifyFragment = new GameClassifyRecyclerViewFragment();


        // The cast is unchecked because T is erased, so a caller whose T cannot hold these
        // fragments fails later, where an element is read.
        views.add((T)recommendFragment);
        views.add((T)newFragment);
        views.add((T)hotFragment);
        views.add((T)classifyFragment);


        return views;
    }

    @Override
    public List<String> getTitles(Context cxt, int id) {
        List<String> titles = new ArrayList<String>();
        // An id that is not a string-array resource makes getResources throw
        // Resources.NotFoundException instead of returning an empty list.
        String[] array = cxt.getResources().getStringArray(id);
        if(array!=null){
            for (String s : array) {
                titles.add(s);
            }
        }
        return titles;
    }
}
