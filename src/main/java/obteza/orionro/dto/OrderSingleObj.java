/*
 * Holds one sales order row of the orders list (date, number, customer name, notes and status) as
 * strings with plain getters and setters and no checks.
 */
package obteza.orionro.dto;

/**
 * One sales order row of the orders list.
 */
public class OrderSingleObj {

    private String SoDate;
    private String SoNumber;
    private String CustomerName;
    private String Notes;
    private String Status;

    /**
     * The date comes back exactly as set; any pattern conversion is left to the caller.
     */
    public String getSoDate() {
        return SoDate;
    }

    public void setSoDate(String soDate) {
        SoDate = soDate;
    }

    public String getSoNumber() {
        return SoNumber;
    }

    public void setSoNumber(String soNumber) {
        SoNumber = soNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
