/*
 * Stand-in for the maker's membership service client (cn.valleria.member), a billing/account
 * service that can't be had here: a paid membership.
 */
package cn.valleria.member.model;

public class ProMember {

    private final String productNo;

    public ProMember(String productNo) {
        this.productNo = productNo;
    }
}
