/*
 * Turns a server response and the current Session into local MsgBean entries, kind 1 for a comment
 * and kind 2 for a like, each stamped with the current time in whole seconds and carrying the
 * session user's name, uid, logo and kind. hasLike scans a message list for a kind 2 entry made by
 * the session's user.
 */
package com.lornevel.hs.util;

import com.lornevel.hs.bean.MsgBean;
import com.lornevel.hs.bean.MsgRespBean;
import com.lornevel.hs.greendao.Session;

import java.util.List;

public class MsgBuilder {
    public static MsgBean buildCommentMsg(MsgRespBean msgResp, Session session) {
        MsgBean mb = new MsgBean();
        mb.setMid(msgResp.getMid());
        mb.setNickname(session.getName());
        mb.setUid(session.getUid());
        mb.setLogo(session.getLogo());
        mb.setTime(TimeUtils.nowSeconds());
        mb.setKind(1);
        mb.setText(msgResp.getComment());
        mb.setUkind(session.getKind());

        return mb;
    }

    /**
     * A null list counts as no like; the session uid must be non-null because equals is called on
     * it, while a message with a null uid simply fails the match.
     */
    public static boolean hasLike(List<MsgBean> msgs, Session session) {
        if (msgs != null) {
            for (MsgBean msg : msgs) {
                if (session.getUid().equals(msg.getUid()) && msg.getKind() == 2) {
                    return true;
                }
            }

        }

        return false;
    }

    public static MsgBean buildLikeMsg(MsgRespBean msgResp, Session session) {
        MsgBean mb = new MsgBean();
        mb.setMid(msgResp.getMid());
        mb.setNickname(session.getName());
        mb.setUid(session.getUid());
        mb.setLogo(session.getLogo());
        mb.setTime(TimeUtils.nowSeconds());
        mb.setKind(2);
        mb.setUkind(session.getKind());

        return mb;
    }
}
