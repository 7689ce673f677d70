/*
 * Maps one ID card recognition result, which AuthHttp.uploadPhoto builds from the data object of
 * the OCR reply. The field names keep their underscores, so JSON keys such as id_card_number and
 * issued_by line up directly with these setters.
 */
package com.eltetor.integrate.ty.common.entity.appserver.faceIDCard;

/**
 * 身份证照片识别结果：side 为 front(人像面：姓名、身份证号)或 back(国徽面：签发机关)
 */
public class IDCardInfo {
    private String side;
    private String name;
    private String id_card_number;
    private String issued_by;

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    public void setId_card_number(String id_card_number) {
        this.id_card_number = id_card_number;
    }

    public String getIssued_by() {
        return issued_by;
    }

    public void setIssued_by(String issued_by) {
        this.issued_by = issued_by;
    }
}
