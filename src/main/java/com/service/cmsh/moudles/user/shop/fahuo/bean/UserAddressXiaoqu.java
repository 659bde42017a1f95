package com.service.cmsh.moudles.user.shop.fahuo.bean;

import java.io.Serializable;

/**
 * Serializable value holder with nine mutable fields. equals and hashCode read every field, so
 * changing any field after the object is in a HashSet or used as a HashMap key means it can no
 * longer be found there.
 */
public class UserAddressXiaoqu implements Serializable{
    /**
     * Kept at 1L so streams written earlier still deserialize after compatible field additions.
     * Changing it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String xiaoquId;
    private String xiaoquName;
    private String zitiName;
    private String province;
    private String city;
    private String district;
    private String detail;
    private String extand;

    /**
     * Every field starts null and is filled through the setters.
     */
    public UserAddressXiaoqu(){
    }

    @Override
    public String toString() {
        return "UserAddressXiaoqu(id=" + getId() + ", xiaoquId=" + getXiaoquId() + ", xiaoquName=" + getXiaoquName()
                + ", zitiName=" + getZitiName() + ", province=" + getProvince() + ", city=" + getCity() + ", district="
                + getDistrict() + ", detail=" + getDetail() + ", extand=" + getExtand() + ")";
    }

    /**
     * Two instances are equal only when all nine fields match, id included. A null field equals
     * only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserAddressXiaoqu)) return false;
        UserAddressXiaoqu other = (UserAddressXiaoqu) o;
        // Asking the other side as well lets a subclass that narrows canEqual refuse equality, so
        // a.equals(b) and b.equals(a) always agree.
        if (!other.canEqual((Object) this)) return false;
        Object this$id = this.getId(), other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        Object this$xiaoquId = this.getXiaoquId(), other$xiaoquId = other.getXiaoquId();
        if (this$xiaoquId == null ? other$xiaoquId != null : !this$xiaoquId.equals(other$xiaoquId)) return false;
        Object this$xiaoquName = this.getXiaoquName(), other$xiaoquName = other.getXiaoquName();
        if (this$xiaoquName == null ? other$xiaoquName != null : !this$xiaoquName.equals(other$xiaoquName))
            return false;
        Object this$zitiName = this.getZitiName(), other$zitiName = other.getZitiName();
        if (this$zitiName == null ? other$zitiName != null : !this$zitiName.equals(other$zitiName)) return false;
        Object this$province = this.getProvince(), other$province = other.getProvince();
        if (this$province == null ? other$province != null : !this$province.equals(other$province)) return false;
        Object this$city = this.getCity(), other$city = other.getCity();
        if (this$city == null ? other$city != null : !this$city.equals(other$city)) return false;
        Object this$district = this.getDistrict(), other$district = other.getDistrict();
        if (this$district == null ? other$district != null : !this$district.equals(other$district)) return false;
        Object this$detail = this.getDetail(), other$detail = other.getDetail();
        if (this$detail == null ? other$detail != null : !this$detail.equals(other$detail)) return false;
        Object this$extand = this.getExtand(), other$extand = other.getExtand();
        if (this$extand == null ? other$extand != null : !this$extand.equals(other$extand)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof UserAddressXiaoqu;
    }

    /**
     * Must cover exactly the fields equals compares. Each step is result*59 plus the field hash,
     * with 43 for null, and int overflow simply wraps. Example with all fields null: 1*59+43 =
     * 102, then 102*59+43 = 6061, and so on for nine steps.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $xiaoquId = this.getXiaoquId();
        result = result * PRIME + ($xiaoquId == null ? 43 : $xiaoquId.hashCode());
        Object $xiaoquName = this.getXiaoquName();
        result = result * PRIME + ($xiaoquName == null ? 43 : $xiaoquName.hashCode());
        Object $zitiName = this.getZitiName();
        result = result * PRIME + ($zitiName == null ? 43 : $zitiName.hashCode());
        Object $province = this.getProvince();
        result = result * PRIME + ($province == null ? 43 : $province.hashCode());
        Object $city = this.getCity();
        result = result * PRIME + ($city == null ? 43 : $city.hashCode());
        Object $district = this.getDistrict();
        result = result * PRIME + ($district == null ? 43 : $district.hashCode());
        Object $detail = this.getDetail();
        result = result * PRIME + ($detail == null ? 43 : $detail.hashCode());
        Object $extand = this.getExtand();
        result = result * PRIME + ($extand == null ? 43 : $extand.hashCode());
        return result;
    }

    public String getCity() {
        return city;
    }

    public String getDetail() {
        return detail;
    }

    public String getDistrict() {
        return district;
    }

    public String getExtand() {
        return extand;
    }

    public Integer getId() {
        return id;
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

    public String getZitiName() {
        return zitiName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setExtand(String extand) {
        this.extand = extand;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public void setZitiName(String zitiName) {
        this.zitiName = zitiName;
    }
}
