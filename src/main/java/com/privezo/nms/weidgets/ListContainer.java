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
import java.util.HashMap;
import java.util.List;

/**
 * The menu of the meal screen: food types on the left, all foods on the right in one list.
 * Tapping a type scrolls the foods to the first one of that type, and scrolling the foods
 * highlights the type of the top row. Each type's badge shows how many of its foods are selected;
 * it is recounted from the foods' selectCount after every +/− in the list and whenever the food
 * list is refreshed (notifyDataSetChanged / replaceData).
 */
public class ListContainer extends LinearLayout {
    public FoodAdapter foodAdapter;
    public TypeAdapter typeAdapter;

    private final RecyclerView typeRecyclerView;
    private final RecyclerView foodRecyclerView;
    private final LinearLayoutManager foodLayoutManager;
    private AddWidget.OnAddClick addClick;

    public ListContainer(Context context) {
        this(context, null);
    }

    public ListContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        typeRecyclerView = new RecyclerView(context);
        typeRecyclerView.setBackgroundColor(Color.parseColor("#fff5f5f5"));
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(typeRecyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        foodRecyclerView = new RecyclerView(context);
        foodRecyclerView.setBackgroundColor(Color.WHITE);
        foodLayoutManager = new LinearLayoutManager(context);
        foodRecyclerView.setLayoutManager(foodLayoutManager);
        addView(foodRecyclerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 3f));

        typeAdapter = new TypeAdapter(new ArrayList<TypeBean>());
        typeAdapter.bindToRecyclerView(typeRecyclerView);
        foodAdapter = new FoodAdapter(new ArrayList<FoodBean>());
        foodAdapter.bindToRecyclerView(foodRecyclerView);
        foodAdapter.setOnAddClick(new AddWidget.OnAddClick() {
            @Override
            public void onAddClick(View view, FoodBean food) {
                updateTypeBadges();
                if (addClick != null) {
                    addClick.onAddClick(view, food);
                }
            }

            @Override
            public void onSubClick(FoodBean food) {
                updateTypeBadges();
                if (addClick != null) {
                    addClick.onSubClick(food);
                }
            }
        });

        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeAdapter.setSelectedPosition(position);
                int first = firstFoodOfType(typeAdapter.getItem(position).getName());
                if (first >= 0) {
                    foodLayoutManager.scrollToPositionWithOffset(first, 0);
                }
            }
        });
        foodRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a scroll by the user moves the highlight; a jump from a type tap keeps the
                // tapped type even when the list cannot bring its first food to the top.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                int top = foodLayoutManager.findFirstVisibleItemPosition();
                List<FoodBean> foods = foodAdapter.getData();
                if (top < 0 || top >= foods.size()) {
                    return;
                }
                int type = typeIndex(foods.get(top).getType());
                if (type >= 0) {
                    typeAdapter.setSelectedPosition(type);
                    typeRecyclerView.scrollToPosition(type);
                }
            }
        });
        foodAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateTypeBadges();
            }
        });
    }

    /**
     * Sets who is told of a +/− on a food row, after the food's count has changed.
     */
    public void setAddClick(AddWidget.OnAddClick addClick) {
        this.addClick = addClick;
    }

    private void updateTypeBadges() {
        HashMap<String, Long> counts = new HashMap<>();
        for (FoodBean food : foodAdapter.getData()) {
            if (food.getSelectCount() <= 0) {
                continue;
            }
            Long sum = counts.get(food.getType());
            counts.put(food.getType(), (sum == null ? 0 : sum) + food.getSelectCount());
        }
        typeAdapter.updateBadge(counts);
    }

    private int firstFoodOfType(String typeName) {
        List<FoodBean> foods = foodAdapter.getData();
        for (int i = 0; i < foods.size(); i++) {
            if (typeName != null && typeName.equals(foods.get(i).getType())) {
                return i;
            }
        }
        return -1;
    }

    private int typeIndex(String typeName) {
        List<TypeBean> types = typeAdapter.getData();
        for (int i = 0; i < types.size(); i++) {
            if (typeName != null && typeName.equals(types.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }
}
