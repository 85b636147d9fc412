package com.dorletro.sbanoffice.entry;

import java.io.Serializable;

/**
 * desc   : SaveVrApiRecordBean_VR看房对象类
 */

public class SaveVrApiRecordBean implements Serializable {

}
