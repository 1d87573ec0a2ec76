// Stand-in for the WeChat SDK's request from WeChat: no request is ever delivered here.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
