/*
 * Describes one related person through three strings: relationName, relationNum and relationShip.
 * None of them is checked. toString prints all three quoted, in declaration order.
 */
package com.eltetor.integrate.ty.common.entity.thirdserver.realestate;

public class FamilyInfo {

    private String relationName;
    private String relationNum;
    /**
     * Free text; no set of allowed relation values is enforced here, and it stays null until set.
     */
    private String relationShip;

    @Override
    public String toString() {
        return "FamilyInfo{" +
                "relationName='" + relationName + '\'' +
                ", relationNum='" + relationNum + '\'' +
                ", relationShip='" + relationShip + '\'' +
                '}';
    }

    public String getRelationName() {
        return relationName;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public String getRelationNum() {
        return relationNum;
    }

    public void setRelationNum(String relationNum) {
        this.relationNum = relationNum;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }
}
