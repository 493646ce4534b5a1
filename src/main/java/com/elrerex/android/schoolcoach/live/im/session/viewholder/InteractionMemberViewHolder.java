/*
 * Plain holder with public avatar, name and link-button view fields; it has no logic, so callers
 * set and read the views directly.
 */
package com.elrerex.android.schoolcoach.live.im.session.viewholder;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class InteractionMemberViewHolder  {
    public ImageView memberAvatar;
    public TextView memberName;
    public Button memberLinkBtn;
}
