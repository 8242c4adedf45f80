/*
 * Wraps an IPatch so that a batch of wrappers can be run in turn. callAll casts each
 * param.callbacks entry to PatchCallback and calls it, printing and swallowing any throwable so
 * the remaining entries still run.
 */
package com.taobao.patch;

/**
 * 补丁安装完成后的回调
 *
 */
class PatchCallback {
	private final IPatch instance;

	protected PatchCallback(IPatch instance) {
		this.instance = instance;
	}

	protected static final PatchResult callAll(PatchParam param) {
		// 回调各个patch class
		boolean allFailed = true;
		for (int i = 0; i < param.callbacks.length; i++) {
			try {
				((PatchCallback) param.callbacks[i]).call(param);
				allFailed = false;
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}

		// The result reports ALL_PATCH_FAILED only when no call succeeded, which includes an empty
		// callbacks array.
		return allFailed ? new PatchResult(true, PatchResult.ALL_PATCH_FAILED, "All patch classes excute failed")
				: new PatchResult(true, PatchResult.NO_ERROR, "");
	}

	protected void call(PatchParam param) {
		if (param instanceof PatchParam) {

			handlePatch(param);
		}
	}

	protected void handlePatch(PatchParam param) {
		instance.handlePatch(param);
	}

}
