/*
 * A fastjson TypeReference subclass that captures BaseRsp<AppraiseChildRsp>, used by the
 * fragment's requestNet to parse the appraiser index response.
 */
package com.qualeza.dunkshoe.activity.appraise.child;

import com.alibaba.fastjson.TypeReference;
import com.qualeza.model.BaseRsp;
import com.qualeza.model.appraise.index.AppraiseChildRsp;

class AppraiseChildReference extends TypeReference<BaseRsp<AppraiseChildRsp>> {
    final AppraiseChildFragment fragment;

    AppraiseChildReference(AppraiseChildFragment fragment) {
        this.fragment = fragment;
    }
}
