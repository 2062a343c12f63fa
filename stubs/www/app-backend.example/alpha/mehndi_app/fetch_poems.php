{"data":[
 {"name":"Bridal Hands","pic_url":"thumb_1.png","media_url":"https://media.example/alpha/mehndi_app/pages/poem_1.html"},
 {"name":"Arabic Vines","pic_url":"thumb_2.png","media_url":"https://media.example/alpha/mehndi_app/pages/poem_2.html"},
 {"name":"Peacock Feet","pic_url":"thumb_3.png","media_url":"https://media.example/alpha/mehndi_app/pages/poem_3.html"}
]}
