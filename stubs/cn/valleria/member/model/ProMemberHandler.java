/*
 * Stand-in for the maker's membership service client (cn.valleria.member), a billing/account
 * service that can't be had here. There is no account server, so the user is not a member; only a
 * test's own call to updateMember makes one.
 */
package cn.valleria.member.model;

import android.content.Context;

public class ProMemberHandler {

    public interface Listener {
        void onLogin();

        void onMemberUpdated(boolean isVip, ProMember member);

        void onRefresh();
    }

    private Listener listener;
    private ProMember member;

    public static ProMemberHandler create(Context context) {
        return new ProMemberHandler();
    }

    public void init(Listener listener) {
        this.listener = listener;
    }

    public boolean isVip() {
        return member != null;
    }

    public boolean isPro() {
        return isVip();
    }

    public boolean isPurchased() {
        return isVip();
    }

    /** For tests only: the membership the account server would report. */
    public void updateMember(ProMember member) {
        this.member = member;
        if (listener != null) {
            listener.onMemberUpdated(isVip(), member);
        }
    }
}
