/*
 * Lists only the mid comments by sending type "2" instead.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment.comment;

/**
 * 中评
 */
public class CommentMidFragment extends CommentAllFragment {

    @Override
    protected String getCommentType() {
        return "2";
    }
}
