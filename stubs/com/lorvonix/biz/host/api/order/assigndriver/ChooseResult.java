/*
 * Stand-in for the host app's host API bean: the driver that a consignor chose.
 */
package com.lorvonix.biz.host.api.order.assigndriver;

public class ChooseResult {
    private long cargoId;
    private long driverId;
    private String telephone;
    /** In yuan. */
    private int price;
    private int freight;
    private long gasCardAmount;
    private String assignScene;
    private boolean stayCurrentPage;
    private boolean addToMyCar;
    private boolean myCar;
    private boolean driverAuth;

    public long getCargoId() {
        return cargoId;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public long getGasCardAmount() {
        return gasCardAmount;
    }

    public void setGasCardAmount(long gasCardAmount) {
        this.gasCardAmount = gasCardAmount;
    }

    public String getAssignScene() {
        return assignScene;
    }

    public void setAssignScene(String assignScene) {
        this.assignScene = assignScene;
    }

    public boolean isStayCurrentPage() {
        return stayCurrentPage;
    }

    public void setStayCurrentPage(boolean stayCurrentPage) {
        this.stayCurrentPage = stayCurrentPage;
    }

    public void setAddToMyCar(boolean addToMyCar) {
        this.addToMyCar = addToMyCar;
    }

    public void setMyCar(boolean myCar) {
        this.myCar = myCar;
    }

    public void setDriverAuth(boolean driverAuth) {
        this.driverAuth = driverAuth;
    }
}
