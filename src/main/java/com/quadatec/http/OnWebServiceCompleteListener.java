package com.quadatec.http;

import com.quadatec.models.BaseBean;

/**
 * Hears the outcome of a RetrofitConnection call: the parsed bean on success, or an Errors bean
 * when the backend answered with a failure status or the call itself failed.
 */
public interface OnWebServiceCompleteListener {

    void onWebServiceComplete(BaseBean bean, WebserviceType type);

    void onWebServiceFailure(BaseBean bean, WebserviceType type);
}
