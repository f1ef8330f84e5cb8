package com.peltavik.shifu.mvp.contract;

import com.peltavik.shifu.base.BaseContract;

/**
 * Merchant submission with plain success and failure callbacks.
 */
public interface MerchantContract {
    interface Presenter extends BaseContract.Presenter {
        /**
         * 提交冬商户数据
         * @param shopName
         * @param name
         * @param phone
         * @param brand
         * @param scope
         * @param address
         */
        void merchantAdd(String shopName,String name,String phone,String brand,String scope,String address);
    }

    /**
     * Neither callback carries data or an error message.
     */
    interface View extends BaseContract.View {
        /**
         * 商户上传订单成功提示
         */
        void merchantAddSuccess();

        /**
         * 提交商户失败
         */
        void merchantFailed();
    }
}
