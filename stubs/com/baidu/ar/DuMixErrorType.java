// Stand-in for the Baidu AR (DuMix) SDK (not served by any registry): kinds of engine error.
package com.baidu.ar;

public enum DuMixErrorType { SetupError, LoadCaseError, RecordError, PhotoError, Unknown }
