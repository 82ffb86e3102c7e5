/*
 * Builds the two lists in code and links them: a narrow type list and a wider food list, each
 * driven by its adapter. Data goes in through the public adapters, which start empty. A tap on a
 * type finds the first food whose type equals that type's name, then scrolls the food list so that
 * food sits at the top.
 */
package com.privezo.nms.weidgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privezo.nms.entity.resbean.FoodBean;
import com.privezo.nms.entity.resbean.TypeBean;
import com.privezo.nms.ui.adapter.FoodAdapter;
import com.privezo.nms.ui.adapter.TypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of the meal screen: food types on the left, all foods on the right in one list.
 * Tapping a type scrolls the foods to the first one of that type.
 */
public class ListContainer extends LinearLayout {
    /**
     * Public so the screen can fill and read both lists directly.
     */
    public FoodAdapter foodAdapter;
    public TypeAdapter typeAdapter;

    private final LinearLayoutManager foodLayoutManager;

    public ListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        RecyclerView typeRecyclerView = new RecyclerView(context);
        typeRecyclerView.setBackgroundColor(Color.parseColor("#fff5f5f5"));
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Width 0 with weights 1 and 3 gives a quarter of the width to types and three quarters to
        // foods.
        addView(typeRecyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        RecyclerView foodRecyclerView = new RecyclerView(context);
        foodRecyclerView.setBackgroundColor(Color.WHITE);
        foodLayoutManager = new LinearLayoutManager(context);
        foodRecyclerView.setLayoutManager(foodLayoutManager);
        addView(foodRecyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3f));

        typeAdapter = new TypeAdapter(new ArrayList<TypeBean>());
        typeAdapter.bindToRecyclerView(typeRecyclerView);
        foodAdapter = new FoodAdapter(new ArrayList<FoodBean>());
        foodAdapter.bindToRecyclerView(foodRecyclerView);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeAdapter.setSelectedPosition(position);
                // Matched by name against each food's type, in list order: for foods of types A,
                // B, A, tapping B gives 1.
                int first = firstFoodOfType(typeAdapter.getItem(position).getName());
                if (first >= 0) {
                    // Offset 0 puts that row at the top edge; with no matching food (-1) the list
                    // does not move.
                    foodLayoutManager.scrollToPositionWithOffset(first, 0);
                }
            }
        });
    }

    /**
     * Sets who is told of a +/− on a food row, after the food's count has changed.
     */
    public void setAddClick(AddWidget.OnAddClick addClick) {
        foodAdapter.setOnAddClick(addClick);
    }

    /**
     * Linear scan; typeName must not be null, while a food with a null type never matches.
     */
    private int firstFoodOfType(String typeName) {
        List<FoodBean> foods = foodAdapter.getData();
        for (int i = 0; i < foods.size(); i++) {
            if (typeName.equals(foods.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }
}
