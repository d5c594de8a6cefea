/*
 * Presenter contract to fetch a portal detail by int id and a boutique detail by String id.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface BoutiquePresenter {
    void getPotalDetail(int portalId);

    void getBoutiqueDetail(String boutiqueId);
}
