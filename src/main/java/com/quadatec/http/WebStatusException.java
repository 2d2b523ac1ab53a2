package com.quadatec.http;

import com.quadatec.models.BaseBean;

/**
 * <p>
 * 未获取到正确的返回值，例如code值与预期不符
 * </p>
 */
public class WebStatusException extends Throwable {

    private BaseBean bean;

    /**
     * 创建一个新的实例 WebStatusException.
     *
     * @param bean 最初返回的json数据对象
     */
    public WebStatusException(BaseBean bean) {
        // No message is set, so getMessage() is null; as a Throwable, catch (Exception) misses it.
        super();
        this.bean = bean;
    }

    /**
     * 获取最初返回的json数据对象
     *
     * @return BaseBean 返回的json数据对象
     */
    public BaseBean getBean() {
        return bean;
    }
}
