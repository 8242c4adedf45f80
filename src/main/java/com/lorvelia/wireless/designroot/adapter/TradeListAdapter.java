/*
 * Pages a designer's trade records with TradeListItem views. It starts from the rows of page one
 * and fetches later pages on demand through NextPageResponse.
 */
package com.lorvelia.wireless.designroot.adapter;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerTradeList;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.ui.discover.PagedListAdapter;
import com.lorvelia.wireless.designroot.ui.discover.designer.TradeListItem;

import java.util.List;

class TradeListAdapter extends PagedListAdapter<TDesignerTradeList> {
    int page = 1;
    final CommentHeaderAdapter outer;

        public TradeListAdapter(CommentHeaderAdapter outer, List list) {
            super(list);
            this.outer=outer;
        }

        @Override
        public BaseItemView createHolder() {
            return new TradeListItem();
        }

        @Override
        protected void requestPage() {
            // Incremented before the request, so the first call fetches page 2, since page one
            // came in through the constructor.
            page++;

            TDesignerAPI.getDesignertradeList(outer.designerUid, page + "", new NextPageResponse(this));
        }

    }
