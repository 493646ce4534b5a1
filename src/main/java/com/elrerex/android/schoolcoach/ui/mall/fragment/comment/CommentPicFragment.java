/*
 * Lists only comments with pictures, sending type "4" instead.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment.comment;

/**
 * 晒图
 */
public class CommentPicFragment extends CommentAllFragment {

    @Override
    protected String getCommentType() {
        return "4";
    }
}
