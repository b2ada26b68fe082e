/*
 * Copies id, take mode, weight and name from a ParamSource into a ParamSink, then puts each entry
 * of the source's extra params into the sink under its key.
 */
package app.params;

import cn.hutool.core.map.MapUtil;

import java.util.Map;

import app.model.ParamSink;
import app.model.ParamSource;

/**
 * item转param填充基类
 */
public class ItemParamFiller<T> implements Filler<ParamSource<T>,T> {

    @Override
    public void fill(ParamSource<T> source, ParamSink<T> sink) {
        sink.setId(source.getId());
        sink.setTakeMode(source.getTakeMode());
        sink.setWeight(source.getWeight());
        sink.setName(source.getName());
        //加透传参数
        Map<String, Object> params = source.getParams();
        // A null or empty params map is skipped, leaving only the four fixed fields.
        if (MapUtil.isNotEmpty(params)) {
            params.forEach((key, item) -> sink.put(key, item));
        }
    }


}
