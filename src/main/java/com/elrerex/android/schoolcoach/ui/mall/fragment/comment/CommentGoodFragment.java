/*
 * Lists only the good comments by sending type "1" instead.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment.comment;

/**
 * 好评
 */
public class CommentGoodFragment extends CommentAllFragment {

    @Override
    protected String getCommentType() {
        return "1";
    }
}
