/*
 * Enum of four states: default, asset, file and error.
 */
package com.lorvelia.tianeye.util;

public enum CertState {
     default_state,
     asset_state,
     file_state,
     error_state;
}
