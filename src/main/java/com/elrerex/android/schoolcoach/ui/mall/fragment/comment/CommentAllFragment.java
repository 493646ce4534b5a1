/*
 * Lists one kind of comment for the goods open in GoodDetailActivity. The adapter is made in
 * onCreateView and the DataManager in onViewCreated, and then one request for GETGOODSCOMMENTLIST
 * is sent with the goods id and getCommentType. The reply comes back through requestDone, which
 * swaps the adapter's data. Subclasses override only getCommentType, so every page shares this
 * flow.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrerex.android.schoolcoach.Config;
import com.elrerex.android.schoolcoach.R;
import com.elrerex.android.schoolcoach.application.StackFragment;
import com.elrerex.android.schoolcoach.datacenter.DataManager;
import com.elrerex.android.schoolcoach.datacenter.DataRepeater;
import com.elrerex.android.schoolcoach.live.util.StringUtil;
import com.elrerex.android.schoolcoach.ui.mall.GoodDetailActivity;
import com.elrerex.android.schoolcoach.ui.mall.fragment.comment.adapter.CommentAllAdapter;
import com.elrerex.android.schoolcoach.ui.mall.fragment.comment.bean.CommentBean;
import com.elrerex.android.schoolcoach.utils.CollectionUtil;
import com.elrerex.android.schoolcoach.utils.ParseUtils;
import com.elrerex.android.schoolcoach.utils.SchoolCoachHelper;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部评论. The other comment pages extend it and only change the kind sent to the server.
 */
public class CommentAllFragment extends StackFragment implements DataManager.ResponseListener {

    private View inflate;
    private ListView commentLv;
    private CommentAllAdapter mAdapter;
    /**
     * Starts empty so the adapter has a list to show before the reply arrives.
     */
    private List<CommentBean> mCommentList = new ArrayList<>();
    private DataManager mDataManager;

    /**
     * The kind of comments listed: "0" all, "1" good, "2" mid, "3" bad, "4" with pictures.
     */
    protected String getCommentType() {
        return "0";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = View.inflate(getActivity(), R.layout.fragment_comment_kind, null);
        commentLv = (ListView) inflate.findViewById(R.id.comment_kind_lv);
        // Made here so the ListView has an adapter at once; requestDone later replaces its data
        // through setData.
        mAdapter = new CommentAllAdapter(mCommentList, getActivity());
        commentLv.setAdapter(mAdapter);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made before requestComment, which uses it; getTAG names this fragment's requests.
        mDataManager = new DataManager(getActivity(), this, getTAG());
        requestComment();
    }

    private void requestComment() {
        // The page sits in GoodDetailActivity's pager, whose id names the goods.
        String goodId = ((GoodDetailActivity) getActivity()).getGoodId();
        // Without a goods id nothing is sent and the list stays empty.
        if (StringUtil.isEmpty(goodId)) {
            return;
        }
        // The same constant serves as name, URL and tag; requestDone matches on the tag to pick
        // out this reply.
        DataRepeater mDataRepeater = new DataRepeater(Config.GETGOODSCOMMENTLIST);
        mDataRepeater.setRequestUrl(Config.GETGOODSCOMMENTLIST);
        mDataRepeater.setRequestTag(Config.GETGOODSCOMMENTLIST);
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", goodId);
        // The only per-page difference: for example CommentBadFragment sends "3" here.
        params.put("type", getCommentType());
        mDataRepeater.setRequestParameter(params);
        mDataManager.sendRequest(mDataRepeater);
    }

    @Override
    public void requestDone(DataRepeater rpt, String msg) {
        // Replies to other tags on this listener are ignored.
        if (!Config.GETGOODSCOMMENTLIST.equals(rpt.getRequestTag())) {
            return;
        }
        // Status 1 is success; any other status shows the server message as a toast and leaves the
        // current list as it is.
        if (rpt.getStatusInfo().getStatus() == 1) {
            List<CommentBean> list = ParseUtils.parseJson(rpt.getResponseValue(), new TypeToken<List<CommentBean>>() {
            }.getType());
            if (CollectionUtil.isEmpty(list)) {
                // A null or empty parse result becomes an empty list, so setData always gets a
                // list and clears the old rows.
                list = new ArrayList<>();
            }
            // CommentAllAdapter needs every picture list to be non-null.
            for (CommentBean commentBean : list) {
                if (commentBean.getPicStrAl() == null) {
                    commentBean.setPicStrAl(new ArrayList<String>());
                }
            }
            mAdapter.setData(list);
        } else {
            SchoolCoachHelper.toast(msg);
        }
    }
}
