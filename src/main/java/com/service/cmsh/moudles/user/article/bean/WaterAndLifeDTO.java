package com.service.cmsh.moudles.user.article.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A published article; aticleType 1 is 水与生活, 2 is 资讯. show marks a row whose delete button is
 * open.
 */
@Data
public class WaterAndLifeDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer id;
    private String title;
    private String author;
    private String imgUrl;
    private String htmlUrl;
    private String createTime;
    private Integer aticleType;
    private boolean show;
}
