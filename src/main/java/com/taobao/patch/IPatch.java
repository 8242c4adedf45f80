/*
 * A single-method contract: implementers act on the PatchParam passed to handlePatch.
 */
package com.taobao.patch;

/**
 * 补丁类的接口。 所有补丁类都必须实现本接口。
 */
public interface IPatch {
	void handlePatch(PatchParam param);
}
