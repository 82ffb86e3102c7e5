/*
 * Presenter for the card list view; it only passes the activity and view to BasePresenter.
 */
package com.privezo.nms.ui.presenter;

import android.app.Activity;

import com.privezo.nms.ui.base.BasePresenter;
import com.privezo.nms.ui.view.ICardListView;

public class CardListPresenter extends BasePresenter<ICardListView> {

    public CardListPresenter(Activity context, ICardListView view) {
        super(context, view);
    }
}
