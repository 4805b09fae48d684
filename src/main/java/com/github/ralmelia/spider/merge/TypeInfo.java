package com.github.ralmelia.spider.merge;

import com.google.gson.annotations.SerializedName;

public final class TypeInfo {
    @SerializedName("type_flag")
    private String typeFlag;
    @SerializedName("type_id")
    private String typeId;
    @SerializedName("type_name")
    private String typeName;

    public String getTypeId() {
        return this.typeId;
    }

    public TypeInfo(String str, String str2) {
        // The flag defaults to "" rather than null, so it is still written as "type_flag": "".
        this(str, str2, "");
    }

    public TypeInfo(String str, String str2, String str3) {
        this.typeId = str;
        this.typeName = str2;
        this.typeFlag = str3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeInfo)) {
            return false;
        }
        TypeInfo typeInfo = (TypeInfo) obj;
        // Only typeId decides equality, and name and flag are ignored. A null typeId here throws
        // NullPointerException.
        return this.typeId.equals(typeInfo.typeId);
    }

    public int hashCode() {
        return this.typeId.hashCode();
    }
}
