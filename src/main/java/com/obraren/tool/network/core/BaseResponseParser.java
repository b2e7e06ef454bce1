/*
 * Builds the reflective target types used to parse a server reply into a ResponseBean, reading the
 * element type from the first generic interface of the caller's IResponse handler class. One
 * method wraps a List of that type for array payloads. The other wraps the type directly. Both
 * fall back to ResponseBean<Object> when no parameterized interface is found.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.AppSystemUtils;
import com.obraren.tool.utils.Size2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseResponseParser implements RequestEngine {


    protected <T> ParameterizedType buildListResponseType(IResponse<T> responseHandler) {
        ParameterizedType type;
        Type[] genericInterfaces = responseHandler.getClass().getGenericInterfaces();
        // Only the handler's own class is inspected, so a handler whose superclass declares
        // IResponse<T>, or a raw implementation, has no parameterized first interface and takes
        // the Object fallback.
        if (genericInterfaces.length > 0 && genericInterfaces[0] instanceof ParameterizedType) {
            ArrayList<Size2> dimensionInfo = new ArrayList<>();
            dimensionInfo.add(new Size2(0, 0));
            dimensionInfo.add(new Size2(1, 0));

            Class actualType = AppSystemUtils
                    .getGenericInterfaceClass(responseHandler, 0, dimensionInfo);

            Type listType = new ParameterizedTypeImpl(List.class, new Class[]{actualType});
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{listType});
        } else {
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return type;
    }

    protected <T> ParameterizedType buildSingleResponseType(IResponse<T> responseHandler) {
        ParameterizedType type;
        Type[] genericInterfaces = responseHandler.getClass().getGenericInterfaces();
        if (genericInterfaces.length > 0 && genericInterfaces[0] instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) genericInterfaces[0];
            // For a handler declared as implementing IResponse<User>, the first type argument is
            // User and the result is ResponseBean<User>.
            Type actualType = parameterizedType.getActualTypeArguments()[0];
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{actualType});
        } else {
            type = new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
        return type;
    }
}
