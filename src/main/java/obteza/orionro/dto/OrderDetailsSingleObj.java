/*
 * Holds one line of an order's details (line number, category, particulars, quantity, delivery
 * date and status stage), all kept as strings with plain getters and setters, so nothing here
 * parses, checks or formats a value.
 */
package obteza.orionro.dto;

/**
 * One line of an order's details list.
 */
public class OrderDetailsSingleObj {

    private String LnNumber;
    private String Category;
    private String Particulars;
    private String Quantity;
    private String DeliveryDate;
    private String StatusStage;

    public String getLnNumber() {
        return LnNumber;
    }

    public void setLnNumber(String lnNumber) {
        LnNumber = lnNumber;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getParticulars() {
        return Particulars;
    }

    public void setParticulars(String particulars) {
        Particulars = particulars;
    }

    /**
     * Quantity is text; a caller that needs a number must parse it and handle a null or
     * non-numeric value.
     */
    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getDeliveryDate() {
        return DeliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        DeliveryDate = deliveryDate;
    }

    public void setStatusStage(String statusStage) {
        StatusStage = statusStage;
    }
}
