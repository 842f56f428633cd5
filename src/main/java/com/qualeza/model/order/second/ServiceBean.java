/*
 * Service option with a float price; isCheck holds whether it is selected.
 */
package com.qualeza.model.order.second;

/*--增值服务模型--*/
public class ServiceBean {
    public String formated_desc;
    public int id;
    public String name;
    public float price;
    public boolean isCheck;
}
