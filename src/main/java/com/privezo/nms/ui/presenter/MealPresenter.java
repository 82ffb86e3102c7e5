/*
 * Loads a menu for an Activity. getFoodList fetches raw JSON through IndexModule, walks it with
 * org.json and splits it into a list of category names (TypeBean) and a flat list of dishes
 * (FoodBean), which reach the view together through updateList. Loading begins before the request
 * and ends in onError and onComplete.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.orhanobut.logger.Logger;
import com.privezo.nms.entity.resbean.FoodBean;
import com.privezo.nms.entity.resbean.TypeBean;
import com.privezo.nms.module.IndexModule;
import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.IMealView;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.observers.DisposableObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MealPresenter extends BasePresenter<IMealView> {
    private IndexModule indexModule;

    public MealPresenter(Activity activity, IMealView view) {
        super(activity, view);
        indexModule = new IndexModule((LifecycleProvider) activity);
    }

    public void getFoodList(HashMap<String, String> map) {
        onLoading();
        indexModule.getFoodList(map, new DisposableObserver<String>() {
            @Override
            public void onNext(String responBody) {
                Logger.d(responBody);
                // Both lists start empty and are still sent when code is not 200 or data is empty,
                // so the view then receives two empty lists.
                List<TypeBean> typeBeans = new ArrayList<>();
                List<FoodBean> foodBeans = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject(responBody);
                    int code = object.optInt("code");
                    JSONArray data = object.optJSONArray("data");
                    if (200 == code && data != null && data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            // Each element of data is one category: its typeName becomes a
                            // TypeBean and its items array adds dishes in order. For example,
                            // [{typeName:A, items:[x,y]},{typeName:B, items:[z]}] gives types
                            // [A,B] and foods [x,y,z].
                            JSONObject jsonObject = data.optJSONObject(i);
                            JSONArray items = jsonObject.optJSONArray("items");
                            TypeBean item = new TypeBean();
                            item.setName(jsonObject.optString("typeName"));
                            typeBeans.add(item);
                            // A category with no items array still adds its TypeBean but no foods.
                            for (int j = 0; items != null && j < items.length(); j++) {
                                JSONObject foodObj = items.optJSONObject(j);
                                FoodBean info = new FoodBean();
                                info.setId(foodObj.optInt("goodsId"));
                                // The price is read from its decimal text, so 0.1 stays 0.1.
                                info.setPrice(new BigDecimal(foodObj.optString("price")));
                                info.setName(foodObj.optString("goodsName"));
                                info.setIcon(foodObj.optString("goodsLogo"));
                                // buyNum is kept as text, and each food takes its type from its
                                // own typeName field, not from the enclosing category.
                                info.setSale(foodObj.optString("buyNum"));
                                info.setType(foodObj.optString("typeName"));
                                foodBeans.add(info);
                            }
                        }
                    }
                    mView.updateList(typeBeans, foodBeans);
                } catch (JSONException e) {
                    // A body that is not a JSON object is only printed, and updateList is then not
                    // called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadinged();
            }

            @Override
            public void onComplete() {
                onLoadinged();
            }
        });
    }

}
