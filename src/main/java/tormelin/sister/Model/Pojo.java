/*
 * Data holder for one list row: a product name shown as the row label, and stored data that is
 * sent on as the video URL.
 */
package tormelin.sister.Model;

public class Pojo {


    public void setStoredata(String storedata) {
        this.storedata = storedata;
    }

    public String getStoredata() {
        return storedata;
    }

    String storedata;

    public void setProductname(String productname) {
        this.productname = productname;
    }
    public String getProductname() {
        return productname;
    }

    String productname;
}
