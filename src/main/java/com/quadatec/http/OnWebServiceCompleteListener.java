package com.quadatec.http;

import com.quadatec.models.BaseBean;

/**
 * Hears the outcome of a RetrofitConnection call: the parsed bean on success, or the bean carried
 * by a WebStatusException (an Errors bean) when the backend answered with a failure status.
 */
public interface OnWebServiceCompleteListener {

    void onWebServiceComplete(BaseBean bean, WebserviceType type);

    void onWebServiceFailure(BaseBean bean, WebserviceType type);
}
