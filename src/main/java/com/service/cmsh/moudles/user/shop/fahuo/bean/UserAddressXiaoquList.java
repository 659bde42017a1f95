package com.service.cmsh.moudles.user.shop.fahuo.bean;

import java.io.Serializable;

/**
 * Five-field serializable shape. equals and hashCode use only these five fields, and an instance
 * is never equal to a UserAddressXiaoqu.
 */
public class UserAddressXiaoquList implements Serializable{
    private static final long serialVersionUID = 1L;
    private String xiaoquId;
    private String xiaoquName;
    private String province;
    private String city;
    private String district;

    public UserAddressXiaoquList(){
    }

    @Override
    public String toString() {
        return "UserAddressXiaoquList(xiaoquId=" + getXiaoquId() + ", xiaoquName=" + getXiaoquName() + ", province="
                + getProvince() + ", city=" + getCity() + ", district=" + getDistrict() + ")";
    }

    /**
     * Equal only when all five fields match. Null matches only null, and canEqual on the other
     * side keeps the relation symmetric for subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserAddressXiaoquList)) return false;
        UserAddressXiaoquList other = (UserAddressXiaoquList) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$xiaoquId = this.getXiaoquId(), other$xiaoquId = other.getXiaoquId();
        if (this$xiaoquId == null ? other$xiaoquId != null : !this$xiaoquId.equals(other$xiaoquId)) return false;
        Object this$xiaoquName = this.getXiaoquName(), other$xiaoquName = other.getXiaoquName();
        if (this$xiaoquName == null ? other$xiaoquName != null : !this$xiaoquName.equals(other$xiaoquName))
            return false;
        Object this$province = this.getProvince(), other$province = other.getProvince();
        if (this$province == null ? other$province != null : !this$province.equals(other$province)) return false;
        Object this$city = this.getCity(), other$city = other.getCity();
        if (this$city == null ? other$city != null : !this$city.equals(other$city)) return false;
        Object this$district = this.getDistrict(), other$district = other.getDistrict();
        if (this$district == null ? other$district != null : !this$district.equals(other$district)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof UserAddressXiaoquList;
    }

    /**
     * Must use the same fields as equals. Each step is result*59 plus the field hash, or 43 for
     * null. With all fields null: 102, 6061, 357642, and so on.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $xiaoquId = this.getXiaoquId();
        result = result * PRIME + ($xiaoquId == null ? 43 : $xiaoquId.hashCode());
        Object $xiaoquName = this.getXiaoquName();
        result = result * PRIME + ($xiaoquName == null ? 43 : $xiaoquName.hashCode());
        Object $province = this.getProvince();
        result = result * PRIME + ($province == null ? 43 : $province.hashCode());
        Object $city = this.getCity();
        result = result * PRIME + ($city == null ? 43 : $city.hashCode());
        Object $district = this.getDistrict();
        result = result * PRIME + ($district == null ? 43 : $district.hashCode());
        return result;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getProvince() {
        return province;
    }

    public String getXiaoquId() {
        return xiaoquId;
    }

    public String getXiaoquName() {
        return xiaoquName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setXiaoquId(String xiaoquId) {
        this.xiaoquId = xiaoquId;
    }

    public void setXiaoquName(String xiaoquName) {
        this.xiaoquName = xiaoquName;
    }
}
