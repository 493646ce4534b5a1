/*
 * Lists only the bad comments by sending type "3" instead.
 */
package com.elrerex.android.schoolcoach.ui.mall.fragment.comment;

/**
 * 差评
 */
public class CommentBadFragment extends CommentAllFragment {

    @Override
    protected String getCommentType() {
        return "3";
    }
}
