/*
 * Presenter contract for the portal page by area and client type, plus portal and boutique detail
 * lookups.
 */
package com.belrivo.qingmozhai.mvp.presenter;

public interface PortailPagePresenter {
    void getPortailPageView(int AreaType, int ClientType);

    void getPotalDetail(int portalId);
    void getBoutiqueDetail(String boutiqueId);
}
